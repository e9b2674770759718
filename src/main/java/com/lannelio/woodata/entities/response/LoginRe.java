/*
 * Login response holding both access tokens, three account status flags and the user. It is
 * Serializable, so Java serialization throws NotSerializableException for a non-null user unless
 * UserBean is Serializable too.
 */
package com.lannelio.woodata.entities.response;

import com.lannelio.woodata.entities.UserBean;

import java.io.Serializable;

/**
 *登录响应
 */
public class LoginRe implements Serializable {
    public String imAccessToken;
    public String accessToken;
    public boolean pwModified;
    public boolean dataComplete;
    public boolean hasPw;
    public UserBean user;

    /**
     * Builds a one-line description of every field, with user written through its own toString, or
     * as "null".
     */
    @Override
    public String toString() {
        return "LoginRe{" +
                "accessToken='" + accessToken + '\'' +
                ", imAccessToken='" + imAccessToken + '\'' +
                ", pwModified=" + pwModified +
                ", dataComplete=" + dataComplete +
                ", hasPw=" + hasPw +
                ", user=" + user +
                '}';
    }
}
