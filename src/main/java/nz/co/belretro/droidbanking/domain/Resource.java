/*
 * Base for things the user may act on, such as Account. It keeps the permissions granted on them
 * in one insertion-ordered set. The nested enums supply the account, user and relationship kinds
 * of permission. The methods add to that set, replace it or test it, so a check gives the same
 * answer however the grants were made.
 */
package nz.co.belretro.droidbanking.domain;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Something the signed-in user may act on (the user, an account, a customer relationship), with
 * the permissions the bank grants on it.
 */
public class Resource implements Serializable {

    private static final long serialVersionUID = 1L;

    /** A permission that can be granted on a resource. */
    public interface ResourceItem extends Serializable {
    }

    /** A permission an account picker can filter on. */
    public interface AccountFilter extends ResourceItem {
    }

    /**
     * Being an AccountFilter as well as a ResourceItem lets these values be passed wherever an
     * account picker filters.
     */
    public enum AccountPermission implements AccountFilter {
        ACCOUNT_PERMISSION_ACCOUNTINFO,
        ACCOUNT_PERMISSION_AUTOMATICPAYMENT,
        ACCOUNT_PERMISSION_BALANCES,
        ACCOUNT_PERMISSION_BILLPAYMENT,
        ACCOUNT_PERMISSION_DC_ONEOFFPAYMENT,
        ACCOUNT_PERMISSION_FUNDSTRANSFER_FROM,
        ACCOUNT_PERMISSION_FUNDSTRANSFER_TO,
        ACCOUNT_PERMISSION_INTERNATIONAL_TRANSFER_FROM,
        ACCOUNT_PERMISSION_INTERNATIONAL_TRANSFER_TO,
        ACCOUNT_PERMISSION_LINK_TO_CARD,
        ACCOUNT_PERMISSION_MODIFYGOAL,
        ACCOUNT_PERMISSION_MODIFYNICKNAME,
        ACCOUNT_PERMISSION_ONEOFFPAYMENT,
        ACCOUNT_PERMISSION_TAX_PAYMENTS_FROM,
        ACCOUNT_PERMISSION_TRANSACTIONSUMMARY
    }

    public enum UserPermission implements ResourceItem {
        USER_PERMISSION_ACCOUNT_BALANCES,
        USER_PERMISSION_ACCOUNT_DETAILS,
        USER_PERMISSION_ACCOUNT_RENAME,
        USER_PERMISSION_ACCOUNT_TRANSACTIONS,
        USER_PERMISSION_ADD_U_MONEY_ACCOUNT,
        USER_PERMISSION_AP_AUTH,
        USER_PERMISSION_BILLPAYMENT_AUTH,
        USER_PERMISSION_BILLPAYMENT_CREATE,
        USER_PERMISSION_BILLPAYMENT_DELETE,
        USER_PERMISSION_BILLPAYMENT_EDIT,
        USER_PERMISSION_BILLPAYMENT_VIEW,
        USER_PERMISSION_BILL_PAYEES_CREATE,
        USER_PERMISSION_BILL_PAYEES_DELETE,
        USER_PERMISSION_BILL_PAYEES_EDIT,
        USER_PERMISSION_BILL_PAYEES_VIEW,
        USER_PERMISSION_DC_FILE_UPLOAD_AUTH,
        USER_PERMISSION_DC_OOP_AUTH,
        USER_PERMISSION_DC_OOP_CREATE,
        USER_PERMISSION_DC_OOP_VIEW,
        USER_PERMISSION_DC_TEMPLATE_AUTH,
        USER_PERMISSION_DD_FILE_UPLOAD_AUTH,
        USER_PERMISSION_DD_OOP_AUTH,
        USER_PERMISSION_DD_TEMPLATE_AUTH,
        USER_PERMISSION_INTERNATIONAL_CHEQUE_AUTH,
        USER_PERMISSION_INTERNATIONAL_FOREIGN_CURRENCY_ACCOUNT_TRANSFER_AUTH,
        USER_PERMISSION_INTERNATIONAL_FOREIGN_CURRENCY_ACCOUNT_TRANSFER_CREATE,
        USER_PERMISSION_INTERNATIONAL_PAYMENTS,
        USER_PERMISSION_INTERNATIONAL_TT_AUTH,
        USER_PERMISSION_INTERNATIONAL_TT_CREATE,
        USER_PERMISSION_MOBILE_PIN_TOUCH_LOGIN,
        USER_PERMISSION_NOTIFICATION,
        USER_PERMISSION_OOP_AUTH,
        USER_PERMISSION_OOP_CREATE,
        USER_PERMISSION_OOP_DELETE,
        USER_PERMISSION_OOP_EDIT,
        USER_PERMISSION_OOP_VIEW,
        USER_PERMISSION_PAYROLL_FILE_UPLOAD_AUTH,
        USER_PERMISSION_PAYROLL_ONE_OFF_AUTH,
        USER_PERMISSION_PAYROLL_TEMPLATE_AUTH,
        USER_PERMISSION_SAME_DAY_PAYMENT_AUTH,
        USER_PERMISSION_TAX_PAYMENT_AUTH,
        USER_PERMISSION_TAX_PAYMENT_CREATE,
        USER_PERMISSION_TRANSFER_AUTH,
        USER_PERMISSION_TRANSFER_CREATE,
        USER_PERMISSION_TRANSFER_DELETE,
        USER_PERMISSION_TRANSFER_EDIT,
        USER_PERMISSION_TRANSFER_VIEW,
        USER_PERMISSION_VIEW_NPS_FEEDBACK,
        USER_PERMISSION_VIEW_ONLINE_STATEMENTS,
        USER_PERMISSION_VIEW_PAYMENT_LIST,
        USER_PERMISSION_VIEW_TAX_CERTIFICATES
    }

    public enum RelationshipPermission implements ResourceItem {
        RELATIONSHIP_PERMISSION_OPEN_ACCOUNT
    }

    /** The position the server gives this resource in its list; sent back when changing it. */
    public int index;

    /**
     * The LinkedHashSet keeps permissions in the order they were granted and holds each one once.
     * The field is final, but its contents can still be changed directly.
     */
    public final Set<ResourceItem> permissions = new LinkedHashSet<>();

    public void addPermission(ResourceItem permission) {
        // Adding a permission that is already held changes nothing.
        permissions.add(permission);
    }

    /** Grants exactly this one permission, dropping any granted before. */
    public void setPermission(ResourceItem permission) {
        // Clearing first means that afterwards the set holds exactly this one permission.
        permissions.clear();
        permissions.add(permission);
    }

    public boolean hasPermission(ResourceItem permission) {
        return permissions.contains(permission);
    }

    public boolean hasAllPermissions(ResourceItem... wanted) {
        // Returns false at the first missing permission; e.g. holding only BALANCES and asked for
        // BALANCES and BILLPAYMENT, it fails on the second.
        for (ResourceItem item : wanted) {
            if (!permissions.contains(item)) {
                return false;
            }
        }
        // Also reached when no permissions are asked for, so an empty call returns true.
        return true;
    }

    public boolean hasAnyPermission(ResourceItem... wanted) {
        for (ResourceItem item : wanted) {
            // Returns true at the first held permission.
            if (permissions.contains(item)) {
                return true;
            }
        }
        // Also reached when no permissions are asked for, so an empty call returns false.
        return false;
    }
}
