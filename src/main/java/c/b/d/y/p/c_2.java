package c.b.d.y.p;

import c.b.d.e_2;
import c.b.d.v;
import c.b.d.w;

import java.sql.Timestamp;
import java.util.Date;

/**
 * This is a customized TypeAdapter to deal with SQL TIMESTAMP fields.
 *
 */
class c_2 extends v<Timestamp>{
	/**
	 * Builds the adapter from the java.util.Date adapter, so timestamps share the plain date
	 * format and lose the nanoseconds field.
	 */
	static final w a = new w(){
		@SuppressWarnings("unchecked")
		@Override
		public <T> v<T> a(e_2 gson, c.b.d.z.a_2<T> type){
			if(type.c() != Timestamp.class){
				return null;
			}
			v<Date> dateAdapter = gson.l(Date.class);
			return (v<T>)new c_2(dateAdapter);
		}
	};
	
	private final v<Date> b;
	
	private c_2(v<Date> dateAdapter){
		this.b = dateAdapter;
	}
	
	@Override
	public Timestamp b(c.b.d.a0.a_2 in){
		// A null from the date adapter stays null instead of becoming a Timestamp.
		Date date = b.b(in);
		return date != null ? new Timestamp(date.getTime()) : null;
	}
	
	@Override
	public void d(c.b.d.a0.c_2 out, Timestamp timestamp){
		// A Timestamp is a java.util.Date, so it is written directly by the date adapter.
		b.d(out, timestamp);
	}
}
