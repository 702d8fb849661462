/*
 * Serializable paging state: current page, page count, page size and total item count.
 */
package com.bm.hxwindowsanddoors.model.bean;

import java.io.Serializable;

public class Page implements Serializable {
    public int pageNo;
    public int pageCount;
    public int pageSize;
    public int totalCount;

    /**
     * The third argument is stored as pageCount, and totalCount stays zero.
     */
    public Page(int pageNo, int pagesize, int totalpage) {
        super();
        this.pageNo = pageNo;
        this.pageCount = totalpage;
        this.pageSize = pagesize;

    }

    /**
     * Leaves every field at zero.
     */
    public Page() {
        super();

    }

    private static final long serialVersionUID = 8203617782382556694L;
}
