/*
 * Gson request body for device registration; fields serialize under snake_case keys, and
 * deviceType starts as "android".
 */
package com.obrotia.app.clubbers.ui.model.request;

import com.google.gson.annotations.SerializedName;

public class RegisterDeviceRequestParams {

	@SerializedName("device_token")
	public String deviceToken;

	@SerializedName("device_type")
	public String deviceType = "android";

	public RegisterDeviceRequestParams() {
		super();
	}
}
