package com.tencent.tauth;

/**
 * Stand-in for the QQ connect SDK's error report. The app reads nothing from it, so it carries
 * nothing.
 */
public class UiError {
}
