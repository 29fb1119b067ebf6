/*
 * Stand-in for com.umeng.socialize.ShareContent (one piece of content of a Umeng share). Only the
 * type, for ShareAction.setContentList.
 */
package com.umeng.socialize;

public class ShareContent {
}
