/*
 * Declares no members, so instances carry nothing beyond Object's own behaviour.
 */
package com.lanvavio.app.mode.bean;

public class BaseReceptionBean {
}
