package c.b.d.y.p;

import c.b.d.e_2;
import c.b.d.r;
import c.b.d.v;
import c.b.d.w;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This is a customized TypeAdapter to deal with SQL TIME fields.
 *
 */
final class b_2 extends v<Time>{
	/**
	 * Matches only the exact java.sql.Time class; other types get null so another factory can
	 * handle them.
	 */
	static final w a = new w(){
		@SuppressWarnings("unchecked")
		@Override
		public <T> v<T> a(e_2 gson, c.b.d.z.a_2<T> type){
			return type.c() == Time.class ? (v<T>)new b_2() : null;
		}
	};
	/**
	 * 12-hour clock with an AM/PM marker, so "01:05:00 PM" reads as 13:05; the date part is the
	 * epoch day.
	 */
	private final DateFormat b = new SimpleDateFormat("hh:mm:ss a");
	
	private b_2(){
	}
	
	@Override
	public synchronized Time b(c.b.d.a0.a_2 in){
		// A JSON null is consumed and returned as a null Time.
		if(in.f0() == c.b.d.a0.b_2.NULL){
			in.b0();
			return null;
		}
		
		try{
			Date date = this.b.parse(in.d0());
			return new Time(date.getTime());
		} catch(ParseException e){
			// ParseException is wrapped in r because the override cannot throw a checked
			// exception.
			throw new r(e);
		}
	}
	
	@Override
	public synchronized void d(c.b.d.a0.c_2 out, Time time){
		out.i0(time == null ? null : this.b.format(time));
	}
}
