/*
 * Empty class with no fields or methods; nothing in it runs.
 */
package com.lanvavio.app.activity;

public class TextActivity {
}
