/*
 * Holds a reply made of just code and msg; code "1" counts as success.
 */
package org.tordeno.volunteer.bean;

public class MineOrgApplyBean {
    /**
     * code : 1
     * msg : 成功
     */

    public String code;
    public String msg;
}
