/*
 * Bean describing one table column for TableParams: its name, its SQL type text and optional extra
 * options. All fields start null and are set only through the setters; nothing here validates
 * them.
 */
package com.obrotia.app.clubbers.ui.provider;

/**
 * One table column for TableParams: name, data type and options.
 *
 */

public class Column {
	/** column name */
	private String columnName;
	/** data type, e.g. "TEXT DEFAULT ('')" */
	private String dataType;
	/** options, null when not set */
	private String options;

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getOptions() {
		return options;
	}

	public void setOptions(String options) {
		this.options = options;
	}
}
