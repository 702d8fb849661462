// Stands in for the Baidu map SDK: the common part of a search answer.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        /** 起终点或途经点地址有岐义 */
        AMBIGUOUS_ROURE_ADDR
    }

    public ERRORNO error;
}
