/*
 * Result type with no fields, so a parsed response keeps none of its data.
 */
package com.privevia.app.enduser.data.model;

public class AddUserApiResult {
}
