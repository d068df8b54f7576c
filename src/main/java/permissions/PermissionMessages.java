/*
 * Serializable holder for a permission prompt's title and message, both starting as the same text.
 */
package permissions;

import java.io.Serializable;

public final class PermissionMessages implements Serializable {
    public String title;
    public String message;

    public PermissionMessages() {
        title = "Permissions Required";
        message = "Permissions Required";
    }
}
