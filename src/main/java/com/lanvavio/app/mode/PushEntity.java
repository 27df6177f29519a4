/*
 * Declares nothing of its own; all members come from BaseDataEitity.
 */
package com.lanvavio.app.mode;

public class PushEntity extends BaseDataEitity {
}
