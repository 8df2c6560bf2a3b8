/*
 * Carries a scenic-spot search answer; ApiHelper.searchScenicSpot fills response and success and
 * then posts it. The empty subclasses exist only as distinct types, because EventBus delivers by
 * class. The list variant also keeps the page it asked for, so a subscriber knows which page an
 * answer belongs to.
 */
package com.obtelin.cgjj.event;

import com.obtelin.net.net.ApiResponse;
import com.obtelin.net.net.PagedList;
import com.obtelin.net.net.common.vo.ScenicSpotVO;

public class StreetMessageEvent extends BaseMessageEvent {
    public ApiResponse<PagedList<ScenicSpotVO>> response;

    public static class HOME1 extends StreetMessageEvent {
    }

    public static class HOME2 extends StreetMessageEvent {
    }

    public static class HOME3 extends StreetMessageEvent {
    }

    public static class SearchHometownListMessageEvent extends StreetMessageEvent {
        public final int pageIndex;

        public SearchHometownListMessageEvent(int pageIndex) {
            this.pageIndex = pageIndex;
        }
    }
}
