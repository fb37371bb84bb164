/*
 * A generic class bounded to DropDownMenuItem and its subclasses, with no members of its own.
 */
package com.renrobex.base.dropdown.sample;

import com.renrobex.base.dropdown.DropDownMenuItem;

public class SampleMenuAdapter<T extends DropDownMenuItem> {


}
