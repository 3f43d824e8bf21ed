/*
 * The account that a channel's login gives.
 */
package prj.chameleon.entity;

public class UserInfo {

    public String uid;
    public String sessionID;
}
