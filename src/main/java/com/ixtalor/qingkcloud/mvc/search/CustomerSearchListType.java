/*
 * Gson TypeToken subclass whose getType() yields List<CustomerSearch>, the generic type needed to
 * parse a JSON array.
 */
package com.ixtalor.qingkcloud.mvc.search;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.CustomerSearch;

import java.util.List;

class CustomerSearchListType extends TypeToken<List<CustomerSearch>> {

    final SearchActivity activity;

    CustomerSearchListType(SearchActivity activity) {
        this.activity = activity;
    }
}
