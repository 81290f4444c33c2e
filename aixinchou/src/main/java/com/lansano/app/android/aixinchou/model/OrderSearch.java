/*
 * Search results arrive from JSON as SearchInfo items, and Search wraps them for a sectioned list
 * adapter.
 */
package com.lansano.app.android.aixinchou.model;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * 订单搜索
 */
public class OrderSearch extends BaseModel {

    public List<SearchInfo> data;

    public static class SearchInfo {
        public int id;
        public String money;
        public int type;
    }

    public static class Search extends SectionEntity {
        /**
         * Builds a header row that carries a title instead of an item.
         */
        public Search(boolean isGroup, String header) {
            super(isGroup, header);
        }

        /**
         * Builds an ordinary row that holds the given SearchInfo.
         */
        public Search(SearchInfo searchInfo) {
            super(searchInfo);
        }
    }
}
