/*
 * Stand-in for com.yuntongxun.ecdemo.ui.contact.ContactLoader (Yuntongxun IM demo). IM contacts
 * come from the IM server, which is not rebuilt: every query loads no contact.
 */
package com.yuntongxun.ecdemo.ui.contact;

import java.util.ArrayList;
import java.util.List;

public class ContactLoader {

    /** A contact query. */
    public static final class Query {
        private Query() {
        }
    }

    public static Query createQuery() {
        return new Query();
    }

    public static List<ECContacts> load(Query query) {
        return new ArrayList<>();
    }
}
