/*
 * Wraps a list of Return entries under price_list; the list stays null if it is never set.
 */
package com.lansano.app.android.aixinchou.model;

import java.util.List;

public class ReturnList extends BaseModel {

    public List<Return> price_list;

}
