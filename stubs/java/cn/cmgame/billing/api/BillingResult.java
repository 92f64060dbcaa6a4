/*
 * Stand-in for the billing SDK's result codes (see GameInterface); billing is not rebuilt.
 */
package cn.cmgame.billing.api;

public final class BillingResult {
    public static final int SUCCESS = 1;
    public static final int FAILED = 2;
}
