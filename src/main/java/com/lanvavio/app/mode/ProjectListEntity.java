/*
 * Wraps the list of ProjectItemEntity rows on top of BaseEntity.
 */
package com.lanvavio.app.mode;

import java.util.ArrayList;

public class ProjectListEntity extends BaseEntity {
	public ArrayList<ProjectItemEntity> ProjectList;
}
