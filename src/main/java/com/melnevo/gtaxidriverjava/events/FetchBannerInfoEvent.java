/*
 * Request for banner info, holding only the language code.
 */
package com.melnevo.gtaxidriverjava.events;

public class FetchBannerInfoEvent {
    public String languageCode;

    public FetchBannerInfoEvent(String languageCode){
        this.languageCode = languageCode;
    }
}
