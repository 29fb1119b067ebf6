// Stand-in for Grant's PermissionsResultAction (what to do once permissions are granted or denied).
package com.anthonycr.grant;

import java.util.HashSet;
import java.util.Set;

public abstract class PermissionsResultAction {

    /** Permissions still waiting for the user's answer. */
    final Set<String> waiting = new HashSet<>();

    /** Every requested permission is granted. */
    public abstract void onGranted();

    /** The user denied this permission; the action ends. */
    public abstract void onDenied(String permission);
}
