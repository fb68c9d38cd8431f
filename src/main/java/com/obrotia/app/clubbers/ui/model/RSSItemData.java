/*
 * Holds one feed item, filled by Simple XML from an <item> element and stored or read through
 * microorm columns. Because the root is non-strict, child elements with no matching field are
 * skipped instead of failing the parse. The getters reshape the raw text on each call: the
 * description becomes plain text, the publish date is rewritten for display, and a missing image
 * URL is derived from the content:encoded body and kept in the field. toString goes through these
 * same getters, so logging an item also runs the conversions and can set imageUrl.
 */
package com.obrotia.app.clubbers.ui.model;

import android.text.Html;

import com.obrotia.app.clubbers.ui.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.chalup.microorm.annotations.Column;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "item", strict = false)
public class RSSItemData {

    /**
     * Comes only from the database column; the XML mapping never fills it.
     */
    @Column("rssId")
    int id;

    @Column("rssTitle")
    @Element(name = "title")
    String title;

    @Column("rssLink")
    @Element(name = "link")
    String link;

    @Column("rssDescription")
    @Element(name = "description")
    String description;

    @Column("rssDate")
    @Element(name = "pubDate")
    String pubDate;

    @Column("rssImage")
    String imageUrl;

    /**
     * No column is mapped, so an item loaded from the database has no encoded body, and
     * getImageUrl can only return the stored rssImage value.
     */
    @Element(name = "encoded")
    @Namespace(prefix = "content",reference = "http://purl.org/rss/1.0/modules/content/")
    String contentEncoded;

    /**
     * Meant to hold one of the TYPE_ constants below; the XML never sets it, so the caller must
     * assign it before saving.
     */
    @Column("rssType")
    int type;

    public final static int TYPE_NEWS = 1;
    public final static int TYPE_EVENTS = 2;
    public final static int TYPE_OFFERS = 3;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        // The HTML is parsed on every call, so tags are removed and entities such as &amp; become
        // plain characters in the result.
        return Html.fromHtml(StringUtils.trim(description)).toString();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPubDate() {
        String strPubDate;
        try {

            strPubDate = StringUtils.trim(pubDate);
            // The input must look like "Tue, 05 Jul 2016 21:30:00 +0200"; day and month names are
            // matched in the device's default locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z");
            Date publishDate = simpleDateFormat.parse(strPubDate);
            // 12-hour clock with an AM/PM marker, so "Tue, 05 Jul 2016 21:30:00 +0200" comes out
            // like "Tue, 05 Jul 2016 09:30:00 PM", in the device time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy hh:mm:ss a");

            strPubDate = formatter.format(publishDate);
        }catch (Exception e){
            // Any exception from trimming or parsing, a null pubDate included, is printed and the
            // raw stored string is returned unchanged.
            e.printStackTrace();
            strPubDate = pubDate;
        }

        return strPubDate;
    }

    public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
    }

    public String getImageUrl() {

        // A stored non-empty URL is returned as is; an empty result is not cached, so the content
        // is scanned again on the next call.
        if(this.imageUrl == null || this.imageUrl.isEmpty()){

            // Fall back to the first quoted .jpg/.png link in the encoded content
            if(this.contentEncoded != null && !this.contentEncoded.isEmpty()){
                String strImgUrl = "";
                String[] quotedParts = StringUtils.trim(contentEncoded).split("\"");
                for (String part : quotedParts){
                    if(part.startsWith("http") && (part.endsWith(".jpg") || part.endsWith(".png"))){
                        strImgUrl = part;
                        break;
                    }
                }
                this.imageUrl = strImgUrl;
                return this.imageUrl;
            }

            // With no encoded content the result is "" rather than null.
            this.imageUrl = "";
        }

        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {

        String strId = "id : " + getId();
        String strTitle = "title : " + getTitle();
        String strLink = "link : " + getLink();
        String strDescription = "description : " +getDescription();
        String strPubDate = "pubDate : " +getPubDate();
        String strImageSrc = "imageUrl : " +getImageUrl();
        return strId + "\n" + strTitle + "\n" + strLink + "\n" + strDescription + "\n" + strPubDate + "\n" + strImageSrc;
    }
}
