/*
 * Simple XML root for the RSS feed. The parser fills channel from the <channel> element, and that
 * element is required because @Element defaults to required.
 */
package com.obrotia.app.clubbers.ui.model.response.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Root of an RSS 2.0 feed. Attributes such as version and other elements are skipped
 * (strict = false).
 */
@Root(name = "rss", strict = false)
public class Rss {

    @Element(name = "channel")
    RssChannel channel;

    public RssChannel getChannel() {
        return channel;
    }
}
