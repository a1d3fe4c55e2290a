/* Stand-in for the OAID SDK's callback type, which IdSupplierHelper names. Nothing calls a member. */
package com.bun.miitmdid.supplier.service;

public interface IdCallback {
}
