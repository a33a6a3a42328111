/*
 * Saves and loads per-world mod state: the aura nodes in ThaumcraftApi.auraNodes and the completed
 * research held by the proxy. The current path builds one auras.dat per dimension, and one
 * research.dat only for dimension 0 (world.u.h). It hands the built data to ca.b, and on load it
 * reads the file back with ca.a and refills the shared maps. The @Deprecated members handle legacy
 * gzip-compressed, Java-serialized files named tc_node.* and tc_research.*, each with a .bak copy.
 * They read these files through openLegacyStream and delete them once they are loaded. The legacy
 * members use the saveHandler and world fields, while the current methods take the world as a
 * parameter.
 */
package thaumcraft.common;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.FMLLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import thaumcraft.api.AuraNode;
import thaumcraft.api.EnumTag;
import thaumcraft.api.ObjectTags;
import thaumcraft.api.ThaumcraftApi;
import thaumcraft.common.research.ResearchManager;

import unnamed.aih;
import unnamed.bq;
import unnamed.by;
import unnamed.ca;
import unnamed.in;
import unnamed.yc;

public class SaveManager 
{
    /**
     * Set by the constructor and read only by the legacy members below; the current save and load
     * methods take their own world argument, which shadows this field.
     */
    aih saveHandler;
    in  world;

    /**
     * Static, so every SaveManager shares one instance; the legacy loadAuras creates it on its
     * first call and nothing here resets it.
     */
    public static NodeIdStorage nodeIdStore = null;

    public SaveManager(aih saveHandler, in world)
    {
    	this.saveHandler = saveHandler;
    	this.world = world;
    	
    }

/**
 * Collects every node in ThaumcraftApi.auraNodes whose dimension equals world.u.h and builds one
 * record per node: key, level, base level, locked flag, type, position and a flux list. All the
 * records go into nodeList, stored as "NodeList".
 */
void saveAuras(yc world)
{
	    in worldServer = (in)world;
        File auraDir = worldServer.getChunkSaveLocation();
        bq worldNodeData = new bq();
		by nodeList = new by();
        worldNodeData.a("NodeList", nodeList);

		int count = 0;

        Collection col = ThaumcraftApi.auraNodes.values();
        for (Iterator i =col.iterator(); i.hasNext();)
        {
        	AuraNode node = (AuraNode)i.next();
        	// Only nodes of this world's dimension are saved, so each dimension's auras.dat holds
        	// just its own nodes.
        	if (node.dimension == world.u.h) {
        		count++;
        		bq nodeData = new bq();
        		nodeData.a("key", node.key);
        		nodeData.a("level", node.level);
        		nodeData.a("baseLevel", node.baseLevel);
        		nodeData.a("locked", node.locked);
        		nodeData.a("type", node.type);
        		nodeData.a("xPos", node.xPos);
        		nodeData.a("yPos", node.yPos);
        		nodeData.a("zPos", node.zPos);
        		by flux = new by();
        		nodeData.a("flux", flux);
        		// Each flux aspect is stored as its numeric id plus its amount; loadAuras reads
        		// both back and skips entries missing either one.
        		if (node.flux.size()>0)
        			for (EnumTag tag:node.flux.getAspects()) {
        				bq f = new bq();
        				f.a("id", tag.getId());
        				f.a("amount", node.flux.getAmount(tag));
        				flux.a(f);
        			}
        		nodeList.a(nodeData);
        	}
        }
 
        // With no nodes for this dimension nothing is written, unless an earlier auras.dat is there:
        // it is overwritten with the empty list, so removed nodes don't come back on the next load.
        File auraData = new File(auraDir, "auras.dat");
        if ( count > 0 || auraData.exists() ) {
            try {
                ca.b(worldNodeData, auraData);
            } catch (IOException ioe) {
                // A write failure is logged as a warning and leaves the in-memory nodes untouched;
                // nothing is retried.
                FMLLog.log(Level.WARNING, ioe, "[Thaumcraft] Unable to write aura data to %s for world "+world.u.h, auraData.getAbsolutePath());
                return;
            }

        }
    
}

/**
 * Runs only for dimension 0, so research is stored once per save and not once per dimension. Each
 * player name in the proxy's completed-research map becomes a record holding the name and the keys
 * from ResearchManager.getResearchForPlayer.
 */
void saveAllResearch(yc world)
{
	if (world.u.h!=0) return;
	    in worldServer = (in)world;
        File researchDir = worldServer.getChunkSaveLocation();
        bq worldResearchData = new bq();
		by playerList = new by();
        worldResearchData.a("PlayerList", playerList);

		int count = 0;

        Set s = Thaumcraft.proxy.getCompletedResearch().keySet();
        for (Iterator i =s.iterator(); i.hasNext();)
        {
        	String playerName = (String)i.next();
       		count++;
    		bq playerData = new bq();
    		playerData.a("player", playerName);
    		by completed = new by();
    		playerData.a("research", completed);
    		List res =  ResearchManager.getResearchForPlayer(playerName);
    		if (res.size()>0)
    			for (Object key:res) {
                    // Null entries in a player's list are skipped and never written as keys.
                    if (key == null) continue;
    				bq f = new bq();
    				f.a("key", (String)key);
    				completed.a(f);
    			}
    		playerList.a(playerData);
        }
 
        // Unlike saveAuras, an empty player map writes nothing here, so an existing research.dat
        // is left as it was.
        if ( count > 0 ) {
            File researchData = new File(researchDir, "research.dat");
            try {
                ca.b(worldResearchData, researchData);
            } catch (IOException ioe) {
                FMLLog.log(Level.WARNING, ioe, "[Thaumcraft] Unable to write research data to %s for world "+world.u.h, researchData.getAbsolutePath());
                return;
            }
        }

}

/**
 * Reads research.dat for dimension 0 and calls ResearchManager.completeResearch once for each
 * stored key of each player record. count is the number of player records, including players with
 * no keys.
 */
void loadAllResearch(yc world)
{
	if (world.u.h!=0) return;
	    int count = 0;
		in worldServer = (in)world;
		File researchDir = worldServer.getChunkSaveLocation();
        File researchData = new File(researchDir, "research.dat");
        if (!researchData.exists() || !researchData.isFile()) {
            // No research file - just return
            return;
        }
        bq worldResearchData;
        try {
            worldResearchData = ca.a(researchData);
        } catch (IOException ioe) {
            // A read failure is logged and then ignored, so research stays as it was before the
            // call.
            FMLLog.log(Level.WARNING, ioe, "[Thaumcraft] Unable to read research data at %s - it will be ignored", researchData.getAbsolutePath());
            return;
        }

        by playerList = worldResearchData.m("PlayerList");
        for (int i = 0; i < playerList.c(); i++) {
        	count++;
            bq playerData = (bq)playerList.b(i);
            String player = playerData.i("player");
            by completed = playerData.m("research");
            for (int j = 0; j < completed.c(); j++) {
                bq rs = (bq)completed.b(j);
                // Records for which rs.b("key") is false are skipped.
                if (rs.b("key"))
                	ResearchManager.completeResearch(player, rs.i("key"));
            }
        }
		FMLLog.log(Level.INFO, "[Thaumcraft] Loaded research for "+count+" players");
}
 
/**
 * Rebuilds each saved node and puts it into ThaumcraftApi.auraNodes by its key, replacing any node
 * already stored under that key; nodes absent from the file are left in the map.
 */
void loadAuras(yc world)
{
	    int count = 0;
		in worldServer = (in)world;
		File auraDir = worldServer.getChunkSaveLocation();
        File auraData = new File(auraDir, "auras.dat");
        if (!auraData.exists() || !auraData.isFile()) {
            // No aura file - just return
            return;
        }

        bq worldNodeData;
        try {
            worldNodeData = ca.a(auraData);
        } catch (IOException ioe) {
            FMLLog.log(Level.WARNING, ioe, "[Thaumcraft] Unable to read aura data at %s - it will be ignored", auraData.getAbsolutePath());
            return;
        }

        by nodeList = worldNodeData.m("NodeList");
        for (int i = 0; i < nodeList.c(); i++) {
        	count++;
        	bq nodeData = (bq)nodeList.b(i);
        	AuraNode node = new AuraNode();
        	node.key = nodeData.e("key");
        	// The dimension is not read from auras.dat; it comes from the world being loaded,
        	// which matches saveAuras writing one file per dimension.
        	node.dimension = world.u.h;
        	node.level = nodeData.d("level");
        	node.baseLevel = nodeData.d("baseLevel");
        	node.locked = nodeData.n("locked");
        	node.type = nodeData.c("type");
        	node.xPos = nodeData.h("xPos");
        	node.yPos = nodeData.h("yPos");
        	node.zPos = nodeData.h("zPos");
        	// flux starts empty before the stored aspects are added, so a node saved with an empty
        	// flux list loads with no flux.
        	node.flux = new ObjectTags();
        	by fluxTags = nodeData.m("flux");
        	for (int j = 0; j < fluxTags.c(); j++) {
        		bq flux = (bq)fluxTags.b(j);
        		if (flux.b("id") && flux.b("amount")) {
        			node.flux.add(EnumTag.get(flux.e("id")),flux.e("amount")); 
        		}
        	}
        	ThaumcraftApi.auraNodes.put(node.key,node);
        }
		FMLLog.log(Level.INFO, "[Thaumcraft] Loaded "+count+" aura nodes for world "+world.u.h);
}
 
/**
 * Legacy loader: clears the whole completed-research map, then loads each tc_research.* file,
 * trying its .bak copy when the main file throws. If the backup also throws, the outer catch logs
 * it, and no file after it is read.
 */
@Deprecated
void loadAllResearch()
    {
	if (world.u.h!=0) return;
    	try
    	{
    		Thaumcraft.proxy.getCompletedResearch().clear();
    		// listFiles, and so getResearchSaveFiles, can return null, for example when the
    		// directory cannot be listed, hence the check.
    		File[] files = getResearchSaveFiles(world);
    		if (files!=null)
    			for (File file : files)
        		{
    				try
    				{
        				loadResearch(file);
    				}
    				catch (Exception e) {
    					File file2 = new File(file.getAbsolutePath()+".bak");
    					loadResearch(file2);
    				}    			
    			} 
    	   }
    	   catch (Exception e)
    	   {
				FMLCommonHandler.instance().getFMLLogger().log(
						Level.SEVERE,
						"[Thaumcraft] A major error has been encountered while trying to load a research file.",
						e);
    	   }
    }

/**
 * Legacy writer: serializes each player's research list through gzip into tc_research.<player>,
 * then copies it to the .bak name. Any exception ends the whole loop, so players after the failing
 * one are not saved.
 */
@Deprecated
void saveAllResearch()
{
	if (world.u.h!=0) return;
    	try
    	{
    		Set<String> s = Thaumcraft.proxy.getCompletedResearch().keySet();
        	for (String playerName:s)
    		{
    			try (FileOutputStream fos = new FileOutputStream(getResearchSaveFile(world,playerName,false).getAbsolutePath()))
    			{
	    			GZIPOutputStream gzos = new GZIPOutputStream(fos);
	    			ObjectOutputStream out = new ObjectOutputStream(gzos);
	    			out.writeObject(ResearchManager.getResearchForPlayer(playerName));
	    			out.flush();
	    			out.close();
	    			gzos.close();
	    			fos.close();
	    			Utils.copyFile(getResearchSaveFile(world,playerName,false),getResearchSaveFile(world,playerName,true));
    			}
    		}
    	}
	   catch (Exception e) {
				FMLCommonHandler.instance().getFMLLogger().log(
						Level.SEVERE,
						"[Thaumcraft] A major error has been encountered while trying to save research.",
						e);
	   }
}

/**
 * Deserializes one player's research list through openLegacyStream and stores it in the proxy's
 * map under the name taken from the file name. The files are deleted only after the list is
 * stored. Read failures propagate, so the caller can fall back to the backup.
 */
@Deprecated
 void loadResearch(File file) throws Exception
    {
       try (FileInputStream fis = new FileInputStream(file.getAbsolutePath()))
       {
	        GZIPInputStream gzis = new GZIPInputStream(fis);
	        ObjectInputStream in = openLegacyStream(gzis);
	        List loaded = (List)in.readObject();
	        // Everything after the first dot, less a ".bak" ending, is the player name, e.g.
	        // "tc_research.Steve" and its copy "tc_research.Steve.bak" both give "Steve".
	        String playerName = file.getName().substring(file.getName().indexOf(".")+1).replaceFirst("\\.bak$", "");
	        Thaumcraft.proxy.getCompletedResearch().put(playerName,loaded);
	        FMLCommonHandler.instance().getFMLLogger().log(
					Level.INFO,
					"[Thaumcraft] Loaded "
							+ loaded.size()
							+ " research for "
							+ playerName);
	        in.close();
	        gzis.close();
	        fis.close();
			try
			{
				// Once loaded, the legacy file and its backup are deleted, so they are not read again;
				// both are named from the main file, also when the backup is the one that was read.
				file = getResearchSaveFile(world, playerName, false);
				file.delete();
				File file2 = new File(file.getAbsolutePath()+".bak");
				file2.delete();
				FMLLog.log(Level.INFO, "[Thaumcraft] Deleting legacy research file for player "+playerName);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
       }
    }

/**
 * Legacy aura loader: tries tc_node.<dim> first and, on any exception, tc_node.<dim>.bak. When the
 * backup is missing too, the FileNotFoundException is ignored without a log; any other failure is
 * logged as SEVERE.
 */
@Deprecated
    public void loadAuras()
    {
		if (nodeIdStore == null)
        {
            nodeIdStore = new NodeIdStorage(saveHandler);
        }
    
		boolean success = false;
		// Skipped entirely when saveHandler.g() equals "none", ignoring case.
		if (!this.saveHandler.g().equalsIgnoreCase("none"))
        {
			try
			{
				try
				{
					loadAura(saveHandler, world, false);
					success = true;
				}
				catch (Exception e) {
					loadAura(saveHandler, world, true);
				}
			}
			catch (FileNotFoundException e) {
				// no legacy aura file for this world
			}
			catch (Exception e) {
				FMLCommonHandler.instance().getFMLLogger().log(
						Level.SEVERE,
						"[Thaumcraft] A major error has been encountered while trying to load the aura.",
						e);
			}
        }
        // success is set only when the main file loaded, so after a load from the backup both
        // legacy files are kept on disk.
        if (success)
        	try {
        	File auraFile = getAuraSaveFile(world,false);
        	auraFile.delete();
        	File auraBackup = getAuraSaveFile(world,true);
        	auraBackup.delete();
        	FMLLog.log(Level.INFO, "[Thaumcraft] Deleting legacy aura files for world "+world.u.h);
        } catch (Exception e) {
            e.printStackTrace();
        }
    
}

/**
 * Legacy writer: serializes a map from key to node for this dimension into tc_node.<dim>. That
 * file is written even with no nodes, but the .bak copy is refreshed only when at least one node
 * was saved, so an empty save never replaces the backup.
 */
@Deprecated
public void saveAuras()
    {
		boolean success = false;
		try (FileOutputStream fos = new FileOutputStream(getAuraSaveFile(world,false).getAbsolutePath()))
        {
			GZIPOutputStream gzos = new GZIPOutputStream(fos);
			ObjectOutputStream out = new ObjectOutputStream(gzos);
			HashMap<Integer,AuraNode> saved = new HashMap<Integer,AuraNode>();
			Collection col = ThaumcraftApi.auraNodes.values();
			boolean atleast = false;
			for (Iterator i =col.iterator(); i.hasNext();)
	        {
	        	AuraNode node = (AuraNode)i.next();
	        	if (node.dimension == world.u.h) {
	        		saved.put(node.key,node);
	        		atleast = true;
	        	}
	        }
			out.writeObject(saved);
			out.flush();
			out.close();
			gzos.close();
			fos.close();
			if (atleast) success = true;
        }
        catch (Exception e)
        {
        	FMLCommonHandler.instance().getFMLLogger().log(Level.SEVERE,"[Thaumcraft] A major error has been encountered while trying to save the aura.",e);
        }
        if (success) 
        	try{
        	Utils.copyFile(getAuraSaveFile(world,false), getAuraSaveFile(world,true));
        } catch (Exception e) {
            e.printStackTrace();
        }
 
    }

/**
 * Reads the main or the backup tc_node file and merges its map into ThaumcraftApi.auraNodes with
 * putAll, overwriting nodes that have the same key. Nodes keep whatever dimension they were
 * serialized with.
 */
@Deprecated
void loadAura(aih handler, in worldI, boolean backup) throws Exception
    {
        try (FileInputStream fis = new FileInputStream(getAuraSaveFile(worldI,backup).getAbsolutePath()))
        {
	        GZIPInputStream gzis = new GZIPInputStream(fis);
	        ObjectInputStream in1 = openLegacyStream(gzis);
	        HashMap<Integer,AuraNode> loaded = (HashMap)in1.readObject();
	        in1.close();
	        gzis.close();
	        fis.close();
	        ThaumcraftApi.auraNodes.putAll(loaded);
	        FMLCommonHandler.instance().getFMLLogger().log(Level.INFO,"[Thaumcraft] Loaded "+loaded.size()+" legacy aura nodes for world "+worldI.u.h);
        }
    }

/**
 * Wraps the stream so that deserialization resolves only classes in the exact packages java.lang
 * and java.util, or whose names start with "thaumcraft.". Any other class, and every dynamic proxy
 * class, throws InvalidClassException before it is loaded.
 */
private static ObjectInputStream openLegacyStream(InputStream stream) throws IOException
{
	return new ObjectInputStream(stream) {
		@Override
		protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
			String name = desc.getName();
			// For a plain name lastIndexOf gives -1, so start is 0; for an array it is the index
			// after the last '['. Primitive arrays such as "[I" have a non-'L' character there and
			// pass straight through. "[Ljava.lang.Integer;" gives start 1, and type becomes
			// "java.lang.Integer" once the 'L' and the trailing ';' are cut off.
			int start = name.lastIndexOf('[') + 1;
			if (start > 0 && name.charAt(start) != 'L') return super.resolveClass(desc);
			String type = start > 0 ? name.substring(start + 1, name.length() - 1) : name;
			int dot = type.lastIndexOf('.');
			// Subpackages do not match: a class in java.util.concurrent gives pkg
			// "java.util.concurrent", which is rejected. A name without a dot gets an empty pkg
			// and is rejected as well.
			String pkg = dot < 0 ? "" : type.substring(0, dot);
			if (!pkg.equals("java.lang") && !pkg.equals("java.util") && !type.startsWith("thaumcraft."))
				throw new InvalidClassException(name, "Unexpected class in legacy save file");
			return super.resolveClass(desc);
		}

		@Override
		protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
			throw new InvalidClassException("Unexpected proxy class in legacy save file");
		}
	};
}

/**
 * Example: with world.u.h equal to 0 this gives tc_node.0, or tc_node.0.bak for the backup, inside
 * the chunk save directory.
 */
@Deprecated
public static File getAuraSaveFile(in world, boolean backup) throws Exception
{
	File worldDir = world.getChunkSaveLocation();
	return new File(worldDir, "tc_node."+world.u.h+(backup ? ".bak" : "" ));
}

/**
 * Lists the legacy per-player research files in the chunk save directory; backups are filtered
 * out, so loadAllResearch reaches them only as a fallback.
 */
@Deprecated
public static File[] getResearchSaveFiles(in world)
{
	File worldDir = world.getChunkSaveLocation();
	FilenameFilter filter = new FilenameFilter() {
		// legacy per-player research files, without their backups
		public boolean accept(File dir, String name) {
			return name.startsWith("tc_research.") && !name.endsWith(".bak");
		}
	};
	return worldDir.listFiles(filter);
}

/**
 * Example: player P gives tc_research.P, or tc_research.P.bak for the backup; loadResearch
 * recovers the name from the text after the first dot.
 */
@Deprecated
public static File getResearchSaveFile(in world, String player, boolean backup) throws Exception
{
	File worldDir = world.getChunkSaveLocation();
	return new File(worldDir, "tc_research."+player+(backup ? ".bak" : "" ));
}

}
