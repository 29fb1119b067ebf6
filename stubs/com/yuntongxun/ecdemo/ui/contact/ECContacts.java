/*
 * Stand-in for com.yuntongxun.ecdemo.ui.contact.ECContacts (Yuntongxun IM demo): one IM contact.
 */
package com.yuntongxun.ecdemo.ui.contact;

import com.yuntongxun.ecdemo.core.ClientUser;

import java.util.ArrayList;
import java.util.List;

public class ECContacts {

    private ClientUser user;

    /** Makes this the contact of the given IM account. */
    public void setUser(ClientUser user) {
        this.user = user;
    }

    /** The contacts to sync for this one: itself. */
    public List<ECContacts> getContactList() {
        List<ECContacts> contacts = new ArrayList<>();
        contacts.add(this);
        return contacts;
    }
}
