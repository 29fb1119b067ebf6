/*
 * Stand-in for com.yuntongxun.ecdemo.data.ContactSync (Yuntongxun IM demo contact store). The IM
 * demo's contact and chat-list screens are not part of the app, so synced contacts are kept
 * nowhere.
 */
package com.yuntongxun.ecdemo.data;

import com.yuntongxun.ecdemo.ui.contact.ECContacts;

import java.util.List;

public class ContactSync {

    public static void sync(List<ECContacts> contacts) {
    }

    public static void sync(ECContacts contact, List<ECContacts> contacts) {
    }
}
