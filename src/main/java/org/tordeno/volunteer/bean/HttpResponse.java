package org.tordeno.volunteer.bean;

/**
 * Gson fills these public fields by name; any key missing from the reply leaves its field null.
 */
public class HttpResponse<T> {
    /**
     * code : 1
     * msg : 成功
     * path :
     * relative_path :
     * status : OK
     */

    public String msg;
    public String path;
    public String relative_path;
    public String status;
}
