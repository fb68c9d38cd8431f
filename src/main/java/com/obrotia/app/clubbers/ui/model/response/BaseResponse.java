/*
 * Empty base type extended by response models such as PostRegisterDeviceResponse.
 */
package com.obrotia.app.clubbers.ui.model.response;

public class BaseResponse {

}
