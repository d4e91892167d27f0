package com.midebex.zhongchou.model;

import java.io.Serializable;

public class PageModel implements Serializable
{
    /**
     * This is 0 until resetPage or update sets it.
     */
    private int page;
    private int page_total;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    /** Back to the first page, before a refresh. */
    public void resetPage() {
        page = 1;
    }

    /** Moves to the next page; false when the last page is already loaded. */
    public boolean increment() {
        // With page_total 0 this is always false. For example, page 2 of 3 becomes 3 and returns
        // true, and the next call returns false.
        if (page < page_total) {
            page++;
            return true;
        }
        return false;
    }

    /** Takes the paging state of a reply. */
    public void update(PageModel model) {
        if (model != null) {
            page = model.getPage();
            page_total = model.getPage_total();
        }
    }
}
