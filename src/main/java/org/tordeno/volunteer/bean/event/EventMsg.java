/*
 * Carries an event as a kind code what, a payload obj and an optional count num, which stays 0
 * with the two-argument constructor.
 */
package org.tordeno.volunteer.bean.event;

/**
 * 事件消息
 */
public class EventMsg {

    public int what;
    public Object obj;
    public int num;

    public EventMsg(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }

    public EventMsg(int what, Object obj, int num) {
        this.what = what;
        this.obj = obj;
        this.num = num;
    }
}
