/*
 * An empty model type with no fields, constructors or methods.
 */
package com.obrotia.app.clubbers.base.model;

public class ResponseData {

}
