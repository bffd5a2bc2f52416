/*
 * Converts java.sql.Time to and from JSON strings in the 12-hour "hh:mm:ss a" pattern, and maps
 * null to JSON null in both directions. FACTORY supplies a new adapter only when the raw type is
 * exactly Time, and returns null otherwise.
 */
package c.b.d.y.p;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This is a customized TypeAdapter to deal with SQL TIME fields.
 *
 */
final class SqlTimeTypeAdapter extends TypeAdapter<Time>{
	static final TypeAdapterFactory FACTORY = new TypeAdapterFactory(){
		@SuppressWarnings("unchecked")
		@Override
		public <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> type){
			return type.getRawType() == Time.class ? (TypeAdapter<T>)new SqlTimeTypeAdapter() : null;
		}
	};
	/**
	 * hh runs from 1 to 12 and "a" adds the AM/PM marker, so both are needed to tell morning from
	 * evening; the marker text follows the default locale. This shared mutable formatter is why
	 * both methods are synchronized.
	 */
	private final DateFormat format = new SimpleDateFormat("hh:mm:ss a");
	
	private SqlTimeTypeAdapter(){
	}
	
	@Override
	public synchronized Time read(com.google.gson.stream.JsonReader in) throws IOException{
		if(in.peek() == com.google.gson.stream.JsonToken.NULL){
			in.nextNull();
			return null;
		}
		
		try{
			// The text has no date part, so the parsed milliseconds fall on the formatter's base
			// day in the default time zone.
			Date date = this.format.parse(in.nextString());
			return new Time(date.getTime());
		} catch(ParseException e){
			// ParseException is wrapped in JsonSyntaxException because the override cannot throw a checked
			// exception.
			throw new JsonSyntaxException(e);
		}
	}
	
	@Override
	public synchronized void write(com.google.gson.stream.JsonWriter out, Time time) throws IOException{
		out.value(time == null ? null : this.format.format(time));
	}
}
