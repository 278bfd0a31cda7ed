package com.dranolix.webshell.utils;

/**
 * 网页内核工具：应用使用系统WebView(X5WebView)，无需额外初始化
 */
public class X5Util {
}
