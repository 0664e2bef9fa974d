// Stand-in for Umeng's com.umeng.socialize.exception.SocializeException (social sign-in, not served by
// any Maven registry): the error an authorisation reports.
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
}
