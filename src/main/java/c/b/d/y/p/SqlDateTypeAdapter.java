/*
 * Converts java.sql.Date to and from JSON strings in the "MMM d, yyyy" pattern, and maps null to
 * JSON null in both directions. FACTORY gives Gson a new adapter only for the exact java.sql.Date
 * type. For any other type it returns null, so Gson goes on to its other factories.
 */
package c.b.d.y.p;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * This is a customized TypeAdapter to deal with SQL DATE fields.
 *
 */
final class SqlDateTypeAdapter extends TypeAdapter<java.sql.Date>{
	static final TypeAdapterFactory FACTORY = new TypeAdapterFactory(){
		@SuppressWarnings("unchecked")
		@Override
		public <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> type){
			// The raw type must equal java.sql.Date exactly, so subclasses are not matched.
			return type.getRawType() == java.sql.Date.class ? (TypeAdapter<T>)new SqlDateTypeAdapter() : null;
		}
	};
	
	/**
	 * SimpleDateFormat holds mutable state, which is why read and write are synchronized on the
	 * adapter. No locale or time zone is given, so month names and the parsed instant follow the
	 * device defaults.
	 */
	private final DateFormat format = new SimpleDateFormat("MMM d, yyyy");
	
	private SqlDateTypeAdapter(){
	}
	
	@Override
	public synchronized java.sql.Date read(com.google.gson.stream.JsonReader in) throws IOException{
		if(in.peek() == com.google.gson.stream.JsonToken.NULL){
			in.nextNull();
			return null;
		}
		
		try{
			// Only the calendar date is kept: parsing gives midnight in the default time zone,
			// stored as epoch milliseconds.
			long time = this.format.parse(in.nextString()).getTime();
			
			return new java.sql.Date(time);
		} catch(ParseException e){
			// Parse failures are rethrown wrapped in JsonSyntaxException so callers see one exception type.
			throw new JsonSyntaxException(e);
		}
	}
	
	@Override
	public synchronized void write(com.google.gson.stream.JsonWriter out, java.sql.Date value) throws IOException{
		out.value(value == null ? null : this.format.format(value));
	}
}
