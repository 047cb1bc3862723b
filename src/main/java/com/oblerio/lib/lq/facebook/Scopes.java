/*
 * Permission name arrays that FBAuthActivity passes to the auth button at login.
 */
package com.oblerio.lib.lq.facebook;

public class Scopes {

    public static final class Publish {
        public static final String[] permissions = {"publish_stream"};
    }
}
