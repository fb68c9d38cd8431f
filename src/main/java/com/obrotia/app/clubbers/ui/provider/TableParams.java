/*
 * Collects column definitions in the order they are added, then turns them into a CREATE TABLE
 * statement that replaces any existing table with the same name.
 */
package com.obrotia.app.clubbers.ui.provider;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * 테이블을 생성해주는 클래스
 *
 */

public class TableParams {
	/** 테이블이름 */
	private String tableName;
	/** 컬럼 */
	private ArrayList<Column> columns;
	
	public TableParams() {
		columns = new ArrayList<Column>();
	}
	
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	
	public void setColumn(String columnName, String dataType, String options) {
		Column column = new Column();
		column.setColumnName(columnName);
		column.setDataType(dataType);
		column.setOptions(options);
		columns.add(column);
	}
	
	public void setColumn(String columnName, String dataType) {
		Column column = new Column();
		column.setColumnName(columnName);
		column.setDataType(dataType);
		columns.add(column);
	}
	
	/**
	 * Writes each column as name and type, plus options where they are non-null, separated by
	 * commas. For table t with columns (id, INTEGER, PRIMARY KEY) and (name, TEXT) it builds
	 * CREATE TABLE t(id INTEGER PRIMARY KEY, name TEXT).
	 */
	public void commit(SQLiteDatabase db, String additionalConfigure) {
		int size = columns.size();
		StringBuilder sb = new StringBuilder("");
		sb.append("CREATE TABLE " + tableName);
		sb.append("(");
		for (int i = 0; i < size; i++) {
			sb.append(columns.get(i).getColumnName()).append(" ");
			if (columns.get(i).getOptions() != null) {
				sb.append(columns.get(i).getDataType()).append(" ");
				if (i+1 == size) {
					sb.append(columns.get(i).getOptions());
				} else {
					sb.append(columns.get(i).getOptions()).append(", ");
				}
			} else {
				if (i+1 == size) {
					sb.append(columns.get(i).getDataType());
				} else {
					sb.append(columns.get(i).getDataType()).append(", ");
				}
			}
		}
		// Appended directly after the last column with no separator, so a non-empty value must
		// begin with a comma.
		sb.append(additionalConfigure);
		sb.append(")");
		// The table is dropped first, so any rows it already holds are lost.
		db.execSQL("DROP TABLE IF EXISTS " + tableName);
		db.execSQL(sb.toString());
	}
}
