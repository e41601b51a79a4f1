package com.tencent.connect.auth;

/**
 * Stand-in for the QQ connect SDK's session token. The stand-in never signs in, so it carries
 * nothing.
 */
public class QQToken {
}
