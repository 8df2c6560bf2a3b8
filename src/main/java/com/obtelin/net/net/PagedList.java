/*
 * One page of results from the backend; only its items are read.
 */
package com.obtelin.net.net;

import java.util.List;

public class PagedList<T> {
    private List<T> content;

    public List<T> getContent() {
        return content;
    }
}
