/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package com.renrobex.home.bean;

public class StockOutRequestBean {
}
