/* Stand-in for the OAID SDK's connection type, which IdSupplierHelper names. Nothing calls a member. */
package com.bun.miitmdid.supplier.service;

public class SupplierConnection {
}
