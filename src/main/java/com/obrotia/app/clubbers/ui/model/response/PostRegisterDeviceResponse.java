package com.obrotia.app.clubbers.ui.model.response;

import com.google.gson.annotations.SerializedName;

public class PostRegisterDeviceResponse extends BaseResponse {

    /**
     * Filled from the JSON "status" key; stays null when the response omits that key.
     */
    @SerializedName("status")
    public String status;

    /**
     * PostRegisterDeviceResponse: This constructor is public for GSON to be able to deserialize the JSON response into an instance of this class.
     */
    public PostRegisterDeviceResponse() {
        super();
    }

    public String getStatus() {
        return status;
    }
}
