/*
 * Holds only a private log tag set to the class's simple name.
 */
package cn.zenvomex.littlesdk.imp.middle.common;

public class WebAPI {

    private static final String LOG_TAG = WebAPI.class.getSimpleName();
}
