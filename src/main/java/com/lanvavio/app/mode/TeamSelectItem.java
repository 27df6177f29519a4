/*
 * A Serializable PID and PName pair, so it can be passed through Java serialization.
 */
package com.lanvavio.app.mode;

import java.io.Serializable;

public class TeamSelectItem implements Serializable{
    public String PID;
    public String PName;
}
