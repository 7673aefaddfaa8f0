/*
 * Moves custom NBT data between Bukkit item stacks and a FileConfiguration through the v1_8_R1
 * server classes. The set methods turn a stack into its NMS form, read values under
 * "Config.Items.<key>", write them into the item's tag and return the stack rebuilt from that tag.
 * The guardar methods walk the same tag keys the other way and store what they find under the same
 * config paths, so saved data is laid out for the set methods to read back.
 */
package ir.dralatro.versiones;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_8_R1.NBTTagByte;
import net.minecraft.server.v1_8_R1.NBTTagCompound;
import net.minecraft.server.v1_8_R1.NBTTagList;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R1.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public class V1_8_R1 implements Version {
	
	public V1_8_R1(){
		
	}
	
	/**
	 * Gives true only when the item has a tag whose "Unbreakable" entry reads as true; a stack
	 * with no tag gives false.
	 */
	public boolean getUnbreakable(ItemStack item){
		net.minecraft.server.v1_8_R1.ItemStack nmsStack = CraftItemStack.asNMSCopy(item);
		NBTTagCompound tagCompound = nmsStack.getTag();
		// Items without any NBT data have no tag at all
		if(tagCompound != null && tagCompound.getBoolean("Unbreakable")){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Stores byte 1 under "Unbreakable" and keeps the tag's other entries; a stack without a tag
	 * gets a fresh compound to write into. Callers must keep the returned stack, which is rebuilt
	 * by asBukkitCopy.
	 */
	public ItemStack setUnbreakable(ItemStack item){
		net.minecraft.server.v1_8_R1.ItemStack nmsStack = CraftItemStack.asNMSCopy(item);		
		NBTTagCompound tagCompound;
		if(nmsStack.hasTag()){
			tagCompound = nmsStack.getTag();
		}else{
			tagCompound = new NBTTagCompound();
		}	
		tagCompound.set("Unbreakable", new NBTTagByte((byte) 1));
		nmsStack.setTag(tagCompound);
		return CraftItemStack.asBukkitCopy(nmsStack);
	}
	
	public ItemStack setSkull(ItemStack is,String key,FileConfiguration configFile){
		net.minecraft.server.v1_8_R1.ItemStack nmsStack = CraftItemStack.asNMSCopy(is);
		NBTTagCompound tagCompound;
		if(nmsStack.hasTag()){
			tagCompound = nmsStack.getTag();	
		}else{
			tagCompound = new NBTTagCompound();
		}    		    		    		     		
		// A new SkullOwner is built on each call, so any SkullOwner already on the item is
		// replaced, and if none of the three config keys exist the item gets an empty one.
		NBTTagCompound skullOwner = new NBTTagCompound();    			
		// Values
		String path = "Config.Items."+key+".skull-texture";
		if(configFile.contains(path)){
			//Propiedades
			NBTTagCompound propiedades = new NBTTagCompound();
			NBTTagList texturas = new NBTTagList();
			NBTTagCompound valor = new NBTTagCompound();
			//Crear Values
			String textura = configFile.getString(path);    			    			
			valor.setString("Value", textura);
			texturas.add(valor);  
			propiedades.set("textures", texturas);    		    			
			skullOwner.set("Properties", propiedades);
		}
		//Id
		path = "Config.Items."+key+".skull-id";    		    			
		if(configFile.contains(path)){
			String id = configFile.getString(path);
			skullOwner.setString("Id", id);
		}
		//skull-owner
		path = "Config.Items."+key+".skull-owner";    		    			
		if(configFile.contains(path)){
			String owner = configFile.getString(path);
			skullOwner.setString("Name", owner);
		}    		    		    		    		
		tagCompound.set("SkullOwner", skullOwner);
		nmsStack.setTag(tagCompound);		
		return CraftItemStack.asBukkitCopy(nmsStack);
	}
	
	public ItemStack setAttributes(ItemStack is,String key,FileConfiguration configFile){
		net.minecraft.server.v1_8_R1.ItemStack nmsStack = CraftItemStack.asNMSCopy(is);
		NBTTagCompound tagCompound;
		if(nmsStack.hasTag()){
			tagCompound = nmsStack.getTag();			
		}else{
			tagCompound = new NBTTagCompound();
		}
		//Attributes
		NBTTagList attributes = new NBTTagList();    			
		// Values
		String path = "Config.Items."+key+".attributes";
		if(configFile.contains(path)){
			List<String> atributosLista = configFile.getStringList(path);    			
			for(int i=0; i < atributosLista.size(); i++) {    				
				//Crear Values
				NBTTagCompound atributo = new NBTTagCompound();	    	   			
				// Each entry needs seven ';'-separated fields: attribute, name, amount, operation,
				// UUIDLeast, UUIDMost, slot. Fewer fields throw ArrayIndexOutOfBoundsException and
				// bad numbers throw NumberFormatException. For example,
				// "generic.maxHealth;Bonus;4.0;0;1;2;mainhand" gives amount 4.0, operation 0,
				// UUIDLeast 1, UUIDMost 2 and slot "mainhand".
				String[] parts = atributosLista.get(i).split(";");    			
				//Ordenes
				String attributeName = parts[0];
				String name = parts[1];
				double amount = Double.valueOf(parts[2]);
				int operation = Integer.valueOf(parts[3]);
				int uuidLeast = Integer.valueOf(parts[4]);
				int uuidMost = Integer.valueOf(parts[5]);
				String slot = parts[6];
				//Crear Attribute
				atributo.setString("AttributeName", attributeName);
				atributo.setString("Name", name);
				atributo.setDouble("Amount", amount);
				atributo.setInt("Operation", operation);
				atributo.setInt("UUIDLeast", uuidLeast);
				atributo.setInt("UUIDMost", uuidMost);
				atributo.setString("Slot", slot);
				attributes.add(atributo);
			}				 	    		    			
		}
		tagCompound.set("AttributeModifiers", attributes);
		nmsStack.setTag(tagCompound);		
		return CraftItemStack.asBukkitCopy(nmsStack);
	}

	/**
	 * Writes the item's modifiers as strings in the seven-field format setAttributes parses; an
	 * item with no tag or no AttributeModifiers leaves the config untouched.
	 */
	public void guardarAttributes(ItemStack is,String key,FileConfiguration configFile){
		net.minecraft.server.v1_8_R1.ItemStack nmsStack = CraftItemStack.asNMSCopy(is);
		NBTTagCompound tagCompound = nmsStack.getTag();
		if(!nmsStack.hasTag()){
			return;
		}
		if(tagCompound.hasKey("AttributeModifiers")) {
			NBTTagList attributes = tagCompound.getList("AttributeModifiers",10);
			List<String> atributos = new ArrayList<String>();
			//Obtener valores
			for(int i=0; i < attributes.size(); i++) {
				String attributeName = attributes.get(i).getString("AttributeName");
				String name = attributes.get(i).getString("Name");
				double amount = attributes.get(i).getDouble("Amount");
				int operation = attributes.get(i).getInt("Operation");
				int uuidLeast = attributes.get(i).getInt("UUIDLeast");
				int uuidMost = attributes.get(i).getInt("UUIDMost");
				String slot = attributes.get(i).getString("Slot");
				//Juntar valores
				String juntos = attributeName+";"+name+";"+amount+";"+operation+";"+uuidLeast+";"+uuidMost+";"+slot;
				atributos.add(juntos);
			}
			configFile.set("Config.Items."+key+".attributes", atributos);
		}
	}
	
	/**
	 * Only the keys present in SkullOwner are written, so config entries for absent keys keep
	 * their old values.
	 */
	public void guardarSkull(ItemStack is,String key,FileConfiguration configFile,String nombreJugador){
		net.minecraft.server.v1_8_R1.ItemStack nmsStack = CraftItemStack.asNMSCopy(is);
		NBTTagCompound tagCompound = nmsStack.getTag();
		if(nmsStack.hasTag() && tagCompound.hasKey("SkullOwner")){
			NBTTagCompound skullOwner = tagCompound.getCompound("SkullOwner");   
			if(skullOwner.hasKey("Properties")){
				NBTTagCompound propiedades = skullOwner.getCompound("Properties");
				if(propiedades.hasKey("textures")){
					NBTTagList texturas = propiedades.getList("textures",10);
					// Only the first texture entry is saved, matching the single-entry list
					// setSkull builds.
					configFile.set("Config.Items."+key+".skull-texture", texturas.get(0).getString("Value"));
				}						
			}    			    			
			if(skullOwner.hasKey("Name")){
				// The "%player%" placeholder is replaced by nombreJugador before saving.
				if(skullOwner.getString("Name").equals("%player%")) {
					configFile.set("Config.Items."+key+".skull-owner", nombreJugador);
				}else {
					configFile.set("Config.Items."+key+".skull-owner", skullOwner.getString("Name"));
				}				
			}
			if(skullOwner.hasKey("Id")){
				configFile.set("Config.Items."+key+".skull-id", skullOwner.getString("Id"));
			}
		}		
	}

}
