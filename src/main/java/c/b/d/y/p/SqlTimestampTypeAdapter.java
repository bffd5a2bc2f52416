/*
 * Converts java.sql.Timestamp by delegating to whatever adapter the Gson instance has for
 * java.util.Date, so the JSON form follows that adapter's settings. The factory fetches that Date
 * adapter from the Gson it is given and wraps it in a new adapter.
 */
package c.b.d.y.p;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;

import java.sql.Timestamp;
import java.util.Date;

/**
 * This is a customized TypeAdapter to deal with SQL TIMESTAMP fields.
 *
 */
class SqlTimestampTypeAdapter extends TypeAdapter<Timestamp>{
	static final TypeAdapterFactory FACTORY = new TypeAdapterFactory(){
		@SuppressWarnings("unchecked")
		@Override
		public <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> type){
			if(type.getRawType() != Timestamp.class){
				return null;
			}
			TypeAdapter<Date> dateAdapter = gson.getAdapter(Date.class);
			return (TypeAdapter<T>)new SqlTimestampTypeAdapter(dateAdapter);
		}
	};
	
	private final TypeAdapter<Date> dateTypeAdapter;
	
	private SqlTimestampTypeAdapter(TypeAdapter<Date> dateAdapter){
		this.dateTypeAdapter = dateAdapter;
	}
	
	@Override
	public Timestamp read(com.google.gson.stream.JsonReader in) throws IOException{
		// A null from the Date adapter stays null. Otherwise the milliseconds are copied into a
		// new Timestamp, so precision finer than a millisecond is not restored.
		Date date = dateTypeAdapter.read(in);
		return date != null ? new Timestamp(date.getTime()) : null;
	}
	
	@Override
	public void write(com.google.gson.stream.JsonWriter out, Timestamp timestamp) throws IOException{
		// Timestamp extends Date, so it can be handed to the Date adapter as it is.
		dateTypeAdapter.write(out, timestamp);
	}
}
