/*
 * Splits a received byte buffer into frames and builds frames back from PackageData.
 * parseToPackageData asks PackageIndexFinder for each complete frame in turn and decodes it in
 * parseToPackageDataByCustom. It records in len how many leading bytes the found frames cover.
 * packageDataToByteArr writes the frame length into the same field. Each parse or pack call
 * overwrites len, so getLen is only meaningful right after the call of interest.
 */
package com.zalvalin.hardware.data.parse;

import com.zalvalin.hardware.data.PackageData;
import com.zalvalin.util.CheckSumUtil;
import com.zalvalin.util.HexStringUtil;
import com.zalvalin.util.ToolsForByte;
import com.zalvalin.util.PackageIndexFinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PackageDataBrainParse {
	final static Logger logger = LoggerFactory.getLogger(PackageDataBrainParse.class) ;
	ToolsForByte toolsForByte = new ToolsForByte() ;
	/**
	 * 消耗长度
	 */
	private int len = 0 ;
	
	private CheckSumUtil checkSumUtil = new CheckSumUtil() ;
	
	/**
	 * Resets the consumed count to 0; the parse and pack calls also overwrite it themselves.
	 */
	public void init(){
		this.len = 0 ;
	}
	
	/**
	 * 转换为解析后的数据包
	 * */
	public List<PackageData> parseToPackageData(byte[] value){
		List<PackageData> result = new ArrayList<PackageData>() ;
		try {
			PackageData packageData = null ;
			// The shortest frame is 18 bytes: 16 header bytes, no payload and 2 checksum bytes. A
			// shorter buffer returns null with len 0, meaning nothing consumed.
			if(value.length < 18){
				len=0 ;
				return null ;
			}
			int lastIndex = -1 ;
			int consumedEndIndex = -1 ;
			int[] indexs = null ;
			if(-1 != value.length){
				int startIndex = 0 ;
				//查找NWX开头的包
				while((indexs = PackageIndexFinder.findPackage(value, lastIndex + 1 ) )!= null){
					if( (packageData = parseToPackageDataByCustom(value,indexs )) != null){ 
						result.add(packageData) ;
					}
					lastIndex =  indexs[1] ;
					if(indexs[0]-startIndex<18){
						startIndex = indexs[0] ;
						consumedEndIndex = indexs[1] ;
					}
					if(value.length-indexs[1]<18){
						lastIndex =  indexs[1] ;
					}
				}
				// consumedEndIndex never exceeds lastIndex, so once any frame is found the
				// consumed end is the last frame's inclusive end index.
				if(lastIndex>consumedEndIndex){
					consumedEndIndex=lastIndex ;
				}
			}
			// Example: one frame found at 5..24 in a 40-byte buffer gives len 25, covering bytes
			// 0-24; finding no frame gives len -1 and an empty list.
			if(consumedEndIndex == -1){
				len = -1 ;
			}else{
				len = consumedEndIndex + 1 ;
			}
			return result ;
		} catch (Exception e) {
			e.printStackTrace();
			len = -1 ;
			return null ;
		}
	}
	
	/**
	 * Reads one frame at indexs[0]: 3 head bytes, 1 command byte, 2 length bytes, 2 sequence
	 * bytes, an 8-byte ASCII id, datalen-10 payload bytes and 2 checksum bytes, so it spans
	 * datalen+8 bytes. Returns null for another head, an out-of-range length or any exception.
	 */
	private PackageData parseToPackageDataByCustom(byte[] value,int[] indexs){
		PackageData packageData = null ;
		try {
			byte[] headb = new byte[3] ;
			byte[] cmdb = new byte[1] ;
			byte[] datalenb = new byte[2] ;
			byte[] nob = new byte[2] ;
			byte[] dtuIdb = new byte[8] ;
			byte[] checkb = new byte[2] ;
			
			System.arraycopy(value, indexs[0], headb, 0, 3);
			int head;
			//包头"NWX"
			if((head= toolsForByte.byteToInteger(headb)) == 5134168){
				packageData = new PackageData() ;
				//设置包头
				packageData.setHead(head);
				System.arraycopy(value, indexs[0]+3, cmdb, 0, 1);
				System.arraycopy(value, indexs[0]+3+1, datalenb, 0, 2);
				
				int cmd = toolsForByte.byteToInteger(cmdb) ;
				int datalen = toolsForByte.byteToInteger(datalenb) ;
				// datalen covers the sequence number, the id and the payload, hence the minimum of
				// 10, and with the 8 other bytes it must fit inside value; a frame at 0 in an
				// 18-byte buffer allows at most 10.
				if(datalen < 10 || datalen > value.length - indexs[0] - 8){
					return null ;
				}
				System.arraycopy(value, indexs[0]+3+3, nob, 0, 2);
				
				System.arraycopy(value, indexs[0]+3+5, dtuIdb, 0, 8);
				
				int no = toolsForByte.byteToInteger(nob);
				String dtuId = new String(dtuIdb,"ascii") ;
				
				
				byte[] datab = new byte[datalen-10] ;
				
				// The payload starts at offset 16 (3+1+2+2+8), and the checksum follows it
				// directly.
				System.arraycopy(value, indexs[0]+16, datab, 0, datalen-10);
				System.arraycopy(value, indexs[0]+16+datalen-10, checkb, 0, 2);
				
				int check = toolsForByte.byteToInteger(checkb) ;
				
				packageData.setCommand(cmd);
				packageData.setDataLen(datalen) ;
				packageData.setCheckSum(check) ;
				packageData.setData(datab);
				packageData.setNo(no);
				packageData.setPhone(dtuId);
				int checks = 0 ;
				// The checksum is recomputed over a range that starts at the length field; a
				// mismatch is only logged and the frame is still returned.
				if((checks=checkSumUtil.getCheckSum(value, indexs[0]+3+1,indexs[0]+3+1+1+datalen)) != check){
					logger.info("校验位有问题,"
							+ "接收的是:"+Integer.toHexString(check)+",实际的是:"+Integer.toHexString(checks)+",帧类型="+cmd+",dtuid="+dtuId);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			packageData = null ;
		}
		return packageData ;
	}
	
	/**
	 * 打包
	 * */
	public byte[] packageDataToByteArr(PackageData packageData){
		byte[] temp = null ;
		// len stays -1 unless packing completes, so -1 after the call means an exception or a head
		// that did not match.
		len = -1 ;
		try {
			//包头"NWX"
			if(packageData.getHead()==5134168){
				
				// Fields go in the order parseToPackageDataByCustom reads them, with two zero
				// bytes kept at the end for the checksum.
				temp = toolsForByte.concatAll(toolsForByte.integerToThreeBytes(packageData.getHead()),
								new byte[][]{toolsForByte.integerToOneBytes(packageData.getCommand()) ,
												toolsForByte.integerToTwoBytes(packageData.getDataLen()) ,
												toolsForByte.integerToTwoBytes(packageData.getNo()) ,
												packageData.getPhone().getBytes("ascii") ,
												packageData.getData() , 
												new byte[2]
												}) ;
				//最后存入校验码
				int checks = checkSumUtil.getCheckSumByCmd(temp) ;
				// The checksum is stored high byte first in the last two bytes.
				temp[temp.length-2] = (byte)(checks>>>8) ;
				temp[temp.length-1] = (byte)checks ;
				len = temp.length ;
			}else{
				System.out.println("数据包头没有匹配的");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp ;
	}
	
	public int getLen() {
		return len;
	}
	
	/**
	 * Demo: parses a fixed sample buffer, then repacks each decoded frame and prints it as hex
	 * with the current time.
	 */
	public static void main(String[] args) {
		byte[] data = {0x4E,0x57,0x58,0x0E,0,0x0A,0,0x46,0x30,0x30,0x30,0x30,0x30,0x34,0x39,0x30,0x75,(byte)0xD0};
		
		PackageDataBrainParse parse = new PackageDataBrainParse() ;
		List<PackageData> list = parse.parseToPackageData(data) ;
		
		System.out.println(list);
		
		if(list != null){
			for(int i = 0; i < list.size(); i++){
				PackageData packageData = list.get(i);
		    	String tt = HexStringUtil.encodeHexStr(parse.packageDataToByteArr(packageData), false) ;
		    	String dates = "\n"+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) ;
		    	System.out.println("检验输出:"+tt+dates);
			}
		}
	}

}
