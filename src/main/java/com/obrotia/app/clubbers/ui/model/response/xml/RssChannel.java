/*
 * Simple XML mapping of the feed's channel. Each <item> element directly under <channel> becomes
 * an RSSItemData in items. The list is inline, so no wrapping list element is expected.
 */
package com.obrotia.app.clubbers.ui.model.response.xml;

import com.obrotia.app.clubbers.ui.model.RSSItemData;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * The feed's channel. Its own title, link and description are skipped (strict = false).
 */
@Root(name = "channel", strict = false)
public class RssChannel {

    /**
     * Null when the channel has no item.
     */
    @ElementList(inline = true, entry = "item", required = false)
    List<RSSItemData> items;

    public List<RSSItemData> getItems() {
        return items;
    }
}
